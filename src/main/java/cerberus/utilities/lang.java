/*
 * Formats texts from the "lang" resource bundle, filling {0}, {1} and so on from the arguments.
 */
package cerberus.utilities;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class lang
{
    private final ResourceBundle texts = ResourceBundle.getBundle("lang");

    public String getMessage(String key, String... args)
    {
        return MessageFormat.format(texts.getString(key), (Object[]) args);
    }
}
