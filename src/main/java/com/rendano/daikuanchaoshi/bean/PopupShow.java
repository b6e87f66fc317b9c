/*
 * Holds a list of RotationActity entries, an int frequencybytime and a firstshow flag.
 */
package com.rendano.daikuanchaoshi.bean;

import java.util.List;

public class PopupShow {
    public int frequencybytime;
    public List<RotationActity> rotationactity;
    public boolean firstshow;
}
