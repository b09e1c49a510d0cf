/*
 * Empty marker class with no members or behavior of its own.
 */
package com.fenteno.carrotweather;

public final class App_ComponentTreeDeps {
}
