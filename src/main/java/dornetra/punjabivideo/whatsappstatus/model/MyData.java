/*
 * Top-level type that getVideo and login decode their JSON into through GsonConverterFactory. Gson
 * fills its three fields from keys matching their names, so renaming a field breaks that mapping.
 */
package dornetra.punjabivideo.whatsappstatus.model;

public class MyData {

    /**
     * Any key absent from the reply leaves its field null.
     */
    private Resource_response resource_response;

    private Resource resource;

    private String request_identifier;

    public Resource_response getResource_response ()
    {
        return resource_response;
    }

    public void setResource_response (Resource_response resource_response)
    {
        this.resource_response = resource_response;
    }

    public Resource getResource ()
    {
        return resource;
    }

    public void setResource (Resource resource)
    {
        this.resource = resource;
    }

    public String getRequest_identifier ()
    {
        return request_identifier;
    }

    public void setRequest_identifier (String request_identifier)
    {
        this.request_identifier = request_identifier;
    }

    /**
     * Embeds the nested objects' own toString output.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [ resource_response = "+resource_response+", resource = "+resource+", request_identifier = "+request_identifier+"]";
    }

}
