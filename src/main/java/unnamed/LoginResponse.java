package unnamed;

/**
 * What the login flow keeps of the server's reply between its states.
 */
public class LoginResponse {

	/**
	 * Length of the reply payload still to be read, stored scaled: read it as
	 * payloadSize * 1024845477.
	 */
	static int payloadSize;
}
