/*
 * A final class with no fields, methods or constants of its own.
 */
package com.garrofen.mocha.danpin.video;

public final class VideoDetailsConstants {
}
