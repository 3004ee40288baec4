package app.text;

public class ReverseFilter
  extends CaesarFilter
{
  public ReverseFilter()
  {
    this.size = 256;
    initTable();
  }
  
  @Override
  public Object clone()
    throws CloneNotSupportedException
  {
    ReverseFilter rev = new ReverseFilter();
    copyTo(rev);
    return rev;
  }
  
  @Override
  public void initTable()
  {
    super.initTable();
    
    this.table[0] = 2463787394917988140L;
    this.table[1] = -6965556091613846334L;
    this.table[2] = 2563595384472711505L;
    this.table[3] = -7622211418569250115L;
    this.table[4] = -7626776825740460061L;
    this.table[5] = -4729309413028513390L;
    this.table[6] = 3098927326965381290L;
    this.table[7] = 1060366662362279074L;
  }
}
