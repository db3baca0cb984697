// Stand-in for Jade's Element: a piece of a tooltip line that is not text.
package snownee.jade.api.ui;

public interface Element {
}
