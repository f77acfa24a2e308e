/*
 * Declares one callback that takes a Component; it overloads Object.notify through its parameter.
 */
package z3.visual;

import java.awt.Component;

interface ButtonContainer {
    void notify(Component button);
}
