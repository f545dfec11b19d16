/*
 * Holds a palette entry's colour string and number, and turns the string into an Android colour
 * int on demand. The result is cached until setColor changes the string, and getGrayColor derives
 * a faint gray from that int.
 */
package com.velsarel.native_game.model;

import android.graphics.Color;

public class MenuColor {

  private String color;
  private int number;
  /**
   * Transient, so serialization skips the cache; null means the string has not been parsed yet.
   */
  private transient Integer parsedColor = null;

  public MenuColor() {
  }

  public MenuColor(String color, int number) {
    this.color = color;
    this.number = number;
  }

  public String getColor() {
    return color;
  }

  public int getColorInt() {
    if (parsedColor != null) {
      return parsedColor;
    }

    if (color == null || color.isEmpty()) {
      parsedColor = Color.GRAY;
      return parsedColor;
    }

    try {
      if (color.startsWith("rgb(")) {
        // Strips the prefix and the closing parenthesis, so "rgb(10, 20, 30)" yields the parts 10,
        // 20 and 30.
        String rgb = color.substring(4, color.length() - 1);
        String[] parts = rgb.split(",");
        int r = Integer.parseInt(parts[0].trim());
        int g = Integer.parseInt(parts[1].trim());
        int b = Integer.parseInt(parts[2].trim());
        parsedColor = Color.rgb(r, g, b);
      } else if (color.startsWith("rgba(")) {
        String rgba = color.substring(5, color.length() - 1);
        String[] parts = rgba.split(",");
        int r = Integer.parseInt(parts[0].trim());
        int g = Integer.parseInt(parts[1].trim());
        int b = Integer.parseInt(parts[2].trim());
        float a = Float.parseFloat(parts[3].trim());
        // Alpha is scaled from the 0 to 1 range and truncated, so 0.5 gives 127.
        int alpha = (int) (a * 255);
        parsedColor = Color.argb(alpha, r, g, b);
      } else if (color.startsWith("#")) {
        parsedColor = Color.parseColor(color);
      } else {
        parsedColor = Color.GRAY;
      }
    } catch (Exception e) {
      // A malformed string falls back to gray, and that fallback is cached like a real result.
      parsedColor = Color.GRAY;
    }

    return parsedColor;
  }

  public int getGrayColor() {
    int colorInt = getColorInt();
    int r = Color.red(colorInt);
    int g = Color.green(colorInt);
    int b = Color.blue(colorInt);
    // Weighted luminance, so pure red (255, 0, 0) gives 76.
    int gray = (int) (0.299 * r + 0.587 * g + 0.114 * b);
    return Color.argb(77, gray, gray, gray); // 30% alpha
  }

  public int getNumber() {
    return number;
  }

  public void setColor(String color) {
    this.color = color;
    this.parsedColor = null; // Clear cached value
  }

  public void setNumber(int number) {
    this.number = number;
  }

}
