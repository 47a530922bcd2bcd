/*
 * Single callback that receives an on or off flag.
 */
package app.triangle;

public interface ToggleListener
{
    void setActive(boolean active);
}
