package analysis;

/**
 * One named sequence of a file. The entries for a file that could not be read carry no sequence,
 * and it is kept as an empty one, so nothing ends with a criterion.
 */
public class Sequence
{

    private String name;
    private String sequence;

    public Sequence(String name, String sequence)
    {
        this.name = name;
        this.sequence = (sequence == null) ? "" : sequence;
    }

    public String getName()
    {
        return name;
    }

    public String getSequence()
    {
        return sequence;
    }

}
