/*
 * Callback the playlist adapter uses to tell its screen that the list has become empty.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList;

public interface UpdateUI {
    void closeActivity(boolean empty);
}
