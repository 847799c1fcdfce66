// Stand-in for the image picker library's image presenter under its short name.
package com.pizidea.imagepicker;

public interface b extends ImagePresenter {
}
