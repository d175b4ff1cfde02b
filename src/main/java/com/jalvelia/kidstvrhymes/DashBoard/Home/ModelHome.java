/*
 * One titled home section together with the videos listed under it.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Home;

import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;

import java.util.ArrayList;

public class ModelHome {
    public String title;
    public ArrayList<ModelVideoData> videos;
}
