/*
 * Single-method interface for objects that apply the current skin on request.
 */
package app.skin.loader;

public interface SkinApplier {

  void applySkin();
}
