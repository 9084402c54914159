/*
 * Adds one mutable integer, third, with a getter and setter.
 */
package app.coords;

public class SimpleCoordinate extends DisplayStringUtil {

  public int third;

  public int getThird() {
    return third;
  }

  public void setThird(int c) {
    this.third = c;
  }
}
