package vrts.nbu.admin.amtr;

/**
 * Empty placeholder class.
 */
class Stub {
}
