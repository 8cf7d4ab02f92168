package com.tcs.xbrl.formulae;

/**
 * A formula of the taxonomy. The tool reads no formula linkbase, so none is ever made.
 */
public class Formulae {
}
