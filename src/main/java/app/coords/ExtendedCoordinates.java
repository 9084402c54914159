/*
 * Adds four mutable integers, third to sixth, to the two inherited from Coordinates2; each is a
 * public field with a plain getter and setter.
 */
package app.coords;

public class ExtendedCoordinates extends Coordinates2 {
  public int third;
  public int fourth;
  public int fifth;
  public int sixth;

  public int getThird() {
    return third;
  }

  public int getFourth() {
    return fourth;
  }

  public int getFifth() {
    return fifth;
  }

  public int getSixth() {
    return sixth;
  }

  public void setThird(int c) {
    this.third = c;
  }

  public void setFourth(int d) {
    this.fourth = d;
  }

  public void setFifth(int e) {
    this.fifth = e;
  }

  public void setSixth(int f) {
    this.sixth = f;
  }
}
