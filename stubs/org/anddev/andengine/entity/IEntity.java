// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.entity;

public interface IEntity {
    Object getUserData();
}
