/*
 * Stand-in for the HotVision recognition SDK's Edges, which is not served: the card edges an
 * ID-card grabber found. The torrenex copy only passes it to CardRectView, which keeps it.
 */
package com.hotvision.utility;

public class Edges {
}
