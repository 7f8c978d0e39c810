// A small adapter of the SVG names CommonUtils calls onto the real library
// com.caverock:androidsvg, which reads the asset.
package com.vellemex.formulaDeck.utils;

import android.content.res.AssetManager;

import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;

public class SVGParser {

	/** Parses the SVG asset at path. */
	public static SVG getSVGFromAsset(AssetManager assetManager, String path)
			throws SVGParseException, IOException {
		return new SVG(com.caverock.androidsvg.SVG.getFromAsset(assetManager, path));
	}
}
