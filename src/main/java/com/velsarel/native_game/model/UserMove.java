/*
 * Read-only record of one painted cell from a puzzle's saved moves: its position, the colour value
 * and colour number painted, and whether the move was good. All five fields are set once in the
 * constructor.
 */
package com.velsarel.native_game.model;

/**
 * One painted cell as saved in a puzzle's user-moves file.
 */
public class UserMove {
    private int x;
    private int y;
    private String color;
    private int number;
    private boolean goodMove;

    public UserMove(int x, int y, String color, int number, boolean goodMove) {
        this.x = x;
        this.y = y;
        this.color = color;
        this.number = number;
        this.goodMove = goodMove;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public String getColor() {
        return color;
    }

    public int getNumber() {
        return number;
    }

    public boolean isGoodMove() {
        return goodMove;
    }
}
