package app.text;

public class MessageHeaders extends Model {

             public ByteSink command;
             public ByteSink argument;
             public ByteSink sender;
             public ByteSink recipient;
             public ByteSink subject;
             public ByteSink body;
    public ByteSink host;
    public ByteSink mailbox;
    /** The collected response codes (comma-separated). */
    public ByteSink responseCodes;

    //---------------------------------------------------------------------------
    // Constructor
    //---------------------------------------------------------------------------

    public MessageHeaders()
    {
        this.command = new ByteSink();
        this.argument = new ByteSink();
        this.sender = new ByteSink();
        this.recipient = new ByteSink();
        this.subject = new ByteSink();
        this.body = new ByteSink();

        this.host = new ByteSink();
        this.mailbox = new ByteSink();
        this.responseCodes = new ByteSink();
    }

    // Getters
    /**
     * Returns the sender text.
     *
     * @return the sender string.
     */

    public String getSender()
    {
        return this.sender.getText();
    }
    /**
     * Returns the mailbox text.
     *
     * @return the mailbox string.
     */

    public String getMailbox()
    {
        return this.mailbox.getText();
    }
    /**
     * Returns the command text.
     *
     * @return the command string.
     */

    public String getCommand()
    {
        return this.command.getText();
    }
    /**
     * Returns the host text.
     *
     * @return the host string.
     */

    public String getHost()
    {
        return this.host.getText();
    }

    /**
     * Appends {@code code} to the comma-separated list if it parses to a
     * value in 1..4 or 80..99.
     *
     * @return 0 if the code was added, -1 otherwise.
     */
    public
// =========================================================================
    int addResponseCode(String  code)
    {

        int i = Base64Codec.parseIntTrimmed(code );
        // Accepted codes are 1..4 or 80..99; anything else, including an unparsable value, returns
        // -1 and leaves the list unchanged.
        if ((i < 1 || i > 4) && (i < 80 || i > 99) )
        {
            return -1;
        }
        // A comma goes in only between entries, so the list never starts with one.
        if(this.responseCodes.length() > 0)
            this.responseCodes.appendChar(',')  ;
        // The code is appended as given, not in its parsed form.
        this.responseCodes.append3( code);
        return 0;

    }

    /**
     * Returns the collected response codes.
     *
     * @return the comma-separated response codes.
     */

    public String getResponseCodes()
    {
        return this.responseCodes.getText();
    }
    public String getArgument()
    {
        return this.argument.getText();
    }

    public String getSubject()
    {
        return this.subject.getText();
    }

    public String getRecipient() {
        return this.recipient.getText();
    }

    public String getBody()
    {
        return this.body.getText();
    }

}
