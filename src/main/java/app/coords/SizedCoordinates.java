/*
 * Extends Coordinates2 with two more mutable integers, third and fourth, each with a getter and
 * setter.
 */
package app.coords;

public class SizedCoordinates extends Coordinates2 {

  public int third;
  public int fourth;

  public int getThird() {
    return third;
  }

  public int getFourth() {
    return fourth;
  }

  public void setThird(int c) {
    this.third = c;
  }

  public void setFourth(int d) {
    this.fourth = d;
  }
}
