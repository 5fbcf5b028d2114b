/*
 * Declares a constant base address for the backend, shared through an interface.
 */
package meltevel.com.corridorapp.remote;

public interface APIService {
    String ENDPOINT = "https://backend.example/";

}
