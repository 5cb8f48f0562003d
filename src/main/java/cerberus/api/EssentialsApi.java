/*
 * Declares an empty class with no members.
 */
package cerberus.api;

public class EssentialsApi
{
}
