package app.shape;

import com.google.android.material.shape.MaterialShapeDrawable;

/** The filled, rounded background of cards and buttons: a MaterialShapeDrawable. */
public class TintedShapeDrawable extends MaterialShapeDrawable {
}
