/*
 * A unit of work with no arguments and no result.
 */
package playcore;

public interface VoidTask {

  void execute();
}
