/*
 * Writes log lines to standard output, or to standard error for errors.
 */
package cerberus.utilities;

public class Log
{
    public void write(String message)
    {
        write(message, false);
    }

    public void write(String message, boolean error)
    {
        (error ? System.err : System.out).println(message);
    }
}
