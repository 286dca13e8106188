/*
 * Declares an empty public class with no fields or methods.
 */
package ralretor.keyboard;

public class t {
}
