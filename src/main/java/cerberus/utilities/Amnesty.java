/*
 * Declares an empty class with no members.
 */
package cerberus.utilities;

public class Amnesty
{
}
