/*
 * Empty interface with no methods, usable only as a type.
 */
package vrts.nbu.admin;

public interface NBServer
{
}
