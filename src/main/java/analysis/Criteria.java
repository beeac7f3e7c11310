package analysis;

/**
 * One end pattern of one file, with how many of the file's sequences end with it.
 */
public class Criteria
{

    private String type;
    private int cnt;
    private double percent;

    public Criteria(String type)
    {
        this.type = type;
    }

    public String getType()
    {
        return type;
    }

    public void cntPlusOne()
    {
        this.cnt++;
    }

    public void resetCnt()
    {
        this.cnt = 0;
    }

    public int getCnt()
    {
        return cnt;
    }

    /**
     * cntParts is 0 for an empty file or one that could not be read, and the percent is then 0.
     */
    public void writePercentage(int cntParts)
    {
        if(cntParts == 0)
            this.percent = 0;
        else
            this.percent = this.cnt * 100.0 / cntParts;
    }

    public double getPercent()
    {
        return percent;
    }

}
