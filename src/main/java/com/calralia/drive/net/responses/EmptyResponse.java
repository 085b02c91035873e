/*
 * Response with no payload, carrying only the common error fields.
 */
package com.calralia.drive.net.responses;

public class EmptyResponse extends OXResponse {

}
