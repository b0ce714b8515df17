/*
 * Declares a public class in this package with no members.
 */
package rpc.guielements;

public class PlayStateGUIEntitySelectUNUSED {
}
