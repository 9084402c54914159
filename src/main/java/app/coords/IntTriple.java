/*
 * Implements Coordinates directly with three mutable integers and shares no fields with
 * Coordinates2; each is a public field with a getter and setter.
 */
package app.coords;

import model.Coordinates;

public class IntTriple implements Coordinates {
  public int first;
  public int second;
  public int third;

  public int getSecond() {
    return second;
  }

  public int getThird() {
    return third;
  }

  public int getFirst() {
    return first;
  }

  public void setSecond(int b) {
    this.second = b;
  }

  public void setThird(int c) {
    this.third = c;
  }

  public void setFirst(int a) {
    this.first = a;
  }
}
