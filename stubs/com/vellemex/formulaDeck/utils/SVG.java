// A small adapter of the SVG names CommonUtils calls onto the real library
// com.caverock:androidsvg (com.caverock.androidsvg.SVG), which does the parsing and drawing.
package com.vellemex.formulaDeck.utils;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

public class SVG {

	private final com.caverock.androidsvg.SVG svg;

	SVG(com.caverock.androidsvg.SVG svg) {
		this.svg = svg;
	}

	/** A drawable of the picture at the document's own size. */
	public PictureDrawable createPictureDrawable() {
		return new PictureDrawable(svg.renderToPicture());
	}

	/** The picture drawn at height x width pixels (note: height comes first). */
	public Picture resizePicture(int height, int width) {
		return svg.renderToPicture(width, height);
	}
}
