/*
 * Holds one grid cell: its target number, an id that encodes its position, and what has been
 * painted on it. paint records the colour and number, then sets the state to CORRECT or WRONG by
 * comparing against the target. reset returns the cell to INIT with nothing painted.
 */
package com.velsarel.native_game.model;

public class PuzzleCell {

  public enum CellState {
    INIT,
    CORRECT,
    WRONG
  }

  private String id;
  private int number;
  private CellState state = CellState.INIT;
  private String paintedColor = null;
  /**
   * -1 means nothing has been painted yet, and reset restores this value.
   */
  private int paintedNumber = -1;

  public PuzzleCell() {
  }

  public PuzzleCell(String id, int number) {
    this.id = id;
    this.number = number;
  }

  public String getId() {
    return id;
  }

  public int getNumber() {
    return number;
  }

  public String getPaintedColor() {
    return paintedColor;
  }

  public int getPaintedNumber() {
    return paintedNumber;
  }

  public CellState getState() {
    return state;
  }

  public int getXFromId() {
    if (id == null) {
      return -1;
    }
    try {
      // Takes the text after the first underscore, or the whole id if it has none, and splits it
      // on '-', so "c_3-7" gives x 3 and y 7; any failure gives -1.
      String afterUnderscore = id.substring(id.indexOf("_") + 1);
      String[] parts = afterUnderscore.split("-");
      return Integer.parseInt(parts[0]);
    } catch (Exception e) {
      return -1;
    }
  }

  public int getYFromId() {
    if (id == null) {
      return -1;
    }
    try {
      String afterUnderscore = id.substring(id.indexOf("_") + 1);
      String[] parts = afterUnderscore.split("-");
      return Integer.parseInt(parts[1]);
    } catch (Exception e) {
      return -1;
    }
  }

  public boolean isColorable() {
    return number > 0;
  }

  public boolean isCorrect() {
    return state == CellState.CORRECT;
  }

  /**
   * The painted colour and number are kept even when wrong, so a WRONG cell still shows what was
   * applied; the return value tells whether the number matched.
   */
  public boolean paint(String colorHex, int colorNumber) {
    this.paintedColor = colorHex;
    this.paintedNumber = colorNumber;
    if (colorNumber == number) {
      state = CellState.CORRECT;
      return true;
    } else {
      state = CellState.WRONG;
      return false;
    }
  }

  public void reset() {
    state = CellState.INIT;
    paintedColor = null;
    paintedNumber = -1;
  }

  public void setPaintedColor(String color) {
    this.paintedColor = color;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setNumber(int number) {
    this.number = number;
  }

  public void setPaintedNumber(int number) {
    this.paintedNumber = number;
  }

  public void setState(CellState state) {
    this.state = state;
  }

}
