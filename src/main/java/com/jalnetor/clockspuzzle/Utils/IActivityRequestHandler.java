package com.jalnetor.clockspuzzle.Utils;

/**
 * Shared game code calls this to show or hide ads; the implementing class decides how that is
 * done.
 */
public interface IActivityRequestHandler {
    //shows or hides ads
    void showAds(boolean show);
}
