/*
 * Holds one list entry's title, the text its row shows.
 */
package model;

public class Item {
    public String title;
}
