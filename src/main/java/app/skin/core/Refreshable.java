/*
 * Interface for views or objects that redraw their content when refresh() is called.
 */
package app.skin.core;

public interface Refreshable {

  void refresh();
}
