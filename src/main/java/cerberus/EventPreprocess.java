/*
 * Declares an event listener with no handlers.
 */
package cerberus;

import org.bukkit.event.Listener;

public class EventPreprocess implements Listener
{
}
