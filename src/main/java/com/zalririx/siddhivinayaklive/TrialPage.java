package com.zalririx.siddhivinayaklive;

/**
 * Where a cancelled load or a playback error lands: the same way to try the stream again as LandPage.
 */
public class TrialPage extends LandPage {
}
