/*
 * Models a paint-by-number grid as a matrix of cells indexed [x][y], together with the palette of
 * numbered colours. Its queries count cells to decide when a single colour or the whole picture is
 * done. The counters scan the matrix afresh on each call, so they reflect current cell states and
 * cost a full pass over the grid. getCell checks bounds against the actual arrays, but the
 * counting and reset loops run to gridRows and gridCols, so those two fields must match the matrix
 * dimensions.
 */
package com.velsarel.native_game.model;

import java.util.List;

public class Puzzle {

  private String id;
  private int pixelSize;
  private int gridRows;
  private int gridCols;
  private String dateCreated;
  private PuzzleCell[][] matrix;
  private List<MenuColor> menuColors;

  /**
   * Returns null rather than throwing for a missing matrix, a null column or an index outside it.
   */
  public PuzzleCell getCell(int x, int y) {
    if (matrix == null || x < 0 || x >= matrix.length) {
      return null;
    }
    PuzzleCell[] column = matrix[x];
    if (column == null || y < 0 || y >= column.length) {
      return null;
    }
    return column[y];
  }

  /**
   * Counts cells whose target number matches, whether painted or not; null rows and null cells are
   * skipped.
   */
  public int getCellCountForColor(int number) {
    int count = 0;
    if (matrix != null) {
      for (int x = 0; x < gridRows; x++) {
        if (matrix[x] != null) {
          for (int y = 0; y < gridCols; y++) {
            PuzzleCell cell = matrix[x][y];
            if (cell != null && cell.getNumber() == number) {
              count++;
            }
          }
        }
      }
    }
    return count;
  }

  /**
   * A linear scan that returns the first entry with this number, or null when there is no palette
   * or no match.
   */
  public MenuColor getColorByNumber(int number) {
    if (menuColors == null) {
      return null;
    }
    for (MenuColor color : menuColors) {
      if (color.getNumber() == number) {
        return color;
      }
    }
    return null;
  }

  public int getCorrectlyPaintedCount() {
    int count = 0;
    if (matrix != null) {
      for (int x = 0; x < gridRows; x++) {
        if (matrix[x] != null) {
          for (int y = 0; y < gridCols; y++) {
            PuzzleCell cell = matrix[x][y];
            if (cell != null && cell.isCorrect()) {
              count++;
            }
          }
        }
      }
    }
    return count;
  }

  public int getCorrectlyPaintedCountForColor(int number) {
    int count = 0;
    if (matrix != null) {
      for (int x = 0; x < gridRows; x++) {
        if (matrix[x] != null) {
          for (int y = 0; y < gridCols; y++) {
            PuzzleCell cell = matrix[x][y];
            if (cell != null && cell.getNumber() == number && cell.isCorrect()) {
              count++;
            }
          }
        }
      }
    }
    return count;
  }

  public String getDateCreated() {
    return dateCreated;
  }

  public int getGridCols() {
    return gridCols;
  }

  public int getGridRows() {
    return gridRows;
  }

  public String getId() {
    return id;
  }

  /**
   * Returns the live array, so writes through it change this puzzle.
   */
  public PuzzleCell[][] getMatrix() {
    return matrix;
  }

  public List<MenuColor> getMenuColors() {
    return menuColors;
  }

  public int getPixelSize() {
    return pixelSize;
  }

  /**
   * Only cells with a positive number count, the same rule PuzzleCell.isColorable applies.
   */
  public int getTotalColorableCells() {
    int count = 0;
    if (matrix != null) {
      for (int x = 0; x < gridRows; x++) {
        if (matrix[x] != null) {
          for (int y = 0; y < gridCols; y++) {
            PuzzleCell cell = matrix[x][y];
            if (cell != null && cell.getNumber() > 0) {
              count++;
            }
          }
        }
      }
    }
    return count;
  }

  /**
   * A number with no cells gives 0 == 0 and so counts as complete; with 12 cells of colour 3, it
   * is complete at 12 correct and incomplete at 11.
   */
  public boolean isColorComplete(int number) {
    return getCellCountForColor(number) == getCorrectlyPaintedCountForColor(number);
  }

  /**
   * Compares the number of positive-number cells with the number of CORRECT cells of any number.
   */
  public boolean isComplete() {
    return getTotalColorableCells() == getCorrectlyPaintedCount();
  }

  /**
   * Clears each cell's painting but keeps the target numbers and the palette.
   */
  public void resetAllCells() {
    if (matrix != null) {
      for (int x = 0; x < gridRows; x++) {
        if (matrix[x] != null) {
          for (int y = 0; y < gridCols; y++) {
            PuzzleCell cell = matrix[x][y];
            if (cell != null) {
              cell.reset();
            }
          }
        }
      }
    }
  }

  public void setDateCreated(String dateCreated) {
    this.dateCreated = dateCreated;
  }

  public void setGridCols(int gridCols) {
    this.gridCols = gridCols;
  }

  public void setGridRows(int gridRows) {
    this.gridRows = gridRows;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setMatrix(PuzzleCell[][] matrix) {
    this.matrix = matrix;
  }

  public void setMenuColors(List<MenuColor> menuColors) {
    this.menuColors = menuColors;
  }

  public void setPixelSize(int pixelSize) {
    this.pixelSize = pixelSize;
  }

}
