package com.caldador.common.effects;

/** A colour effect on a photo. NONE with level -1 stands for "no effect". */
public class Effect {

	/**
	 * EffectApplier reads level only for BRIGHTNESS and ignores it for the other types.
	 */
	public enum EffectType {
		NONE, GRAYSCALE, SEPIA, INVERT, BRIGHTNESS
	}

	public EffectType type;
	/** Strength of the effect: the brightness offset (-255 to 255) for BRIGHTNESS. */
	public int level;

	public Effect(EffectType type, int level) {
		this.type = type;
		this.level = level;
	}
}
