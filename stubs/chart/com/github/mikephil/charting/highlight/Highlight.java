// Stand-in for MPAndroidChart's com.github.mikephil.charting.highlight.Highlight (type only: the stand-in
// highlights nothing).
package com.github.mikephil.charting.highlight;

/** Which value of which data set is highlighted. */
public class Highlight {
}
