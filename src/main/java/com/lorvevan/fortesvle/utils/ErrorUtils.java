/*
 * Empty class: declares no fields or methods of its own.
 */
package com.lorvevan.fortesvle.utils;

public class ErrorUtils {
}
