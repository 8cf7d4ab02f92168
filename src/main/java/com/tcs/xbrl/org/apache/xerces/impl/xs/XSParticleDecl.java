package com.tcs.xbrl.org.apache.xerces.impl.xs;

/**
 * A particle of a tuple's content model; its fValue is the project's {@link XSElementDecl}.
 */
public class XSParticleDecl extends org.apache.xerces.impl.xs.XSParticleDecl {
}
