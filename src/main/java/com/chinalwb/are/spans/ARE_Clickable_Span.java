package com.chinalwb.are.spans;

/**
 * Marks the spans that react to a tap.
 */
public interface ARE_Clickable_Span {
}
