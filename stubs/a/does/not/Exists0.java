/*
 * Stand-in for the hardening runtime's anti-preverify marker class; only its class literal is used.
 */
package a.does.not;

public class Exists0 {
}
