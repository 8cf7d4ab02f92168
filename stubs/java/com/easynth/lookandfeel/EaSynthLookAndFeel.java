// A stand-in for the EaSynth look and feel (a third-party jar that can't be had here): the JDK's Metal
// look and feel under the name Starter sets, so that Starter goes on to read the parent-child bypass list.
package com.easynth.lookandfeel;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Metal, named EaSynth.
 */
public class EaSynthLookAndFeel extends MetalLookAndFeel {

	private static final long serialVersionUID = 1L;

	@Override
	public String getName() {
		return "EaSynth";
	}

	@Override
	public String getID() {
		return "EaSynth";
	}

	@Override
	public String getDescription() {
		return "A stand-in for the EaSynth look and feel, over Metal";
	}
}
