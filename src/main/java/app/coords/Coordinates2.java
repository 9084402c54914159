/*
 * Stores two mutable integers in public fields, with a getter and setter for each, implementing
 * Coordinates.
 */
package app.coords;

import model.Coordinates;

public class Coordinates2 implements Coordinates {
  public int first;
  public int second;

  public int getFirst() {
    return first;
  }

  public int getSecond() {
    return second;
  }

  public void setFirst(int a) {
    this.first = a;
  }

  public void setSecond(int b) {
    this.second = b;
  }
}
