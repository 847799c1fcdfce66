// Stand-in for the image picker library's default presenter under its short name.
package com.pizidea.imagepicker;

public class d extends DefaultImagePresenter {
}
